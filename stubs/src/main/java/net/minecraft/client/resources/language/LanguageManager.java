// Stand-in for the game class net.minecraft.client.resources.language.LanguageManager: the selected language, always en_us.
package net.minecraft.client.resources.language;

public class LanguageManager {
	public String m_264236_() {
		return "en_us";
	}
}
