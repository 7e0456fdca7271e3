// Stand-in for the game class net.minecraft.client.gui.screens.worldselection.WorldCreationUiState: holds the seed typed on the create-world screen.
package net.minecraft.client.gui.screens.worldselection;

public class WorldCreationUiState {
	private String seed = "";

	public String m_267707_() { return seed; }

	public void m_267759_(String seed) { this.seed = seed; }
}
