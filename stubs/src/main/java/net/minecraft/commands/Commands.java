// Stand-in (generated from the mod's calls) for the game class net.minecraft.commands.Commands.
package net.minecraft.commands;

public class Commands {
	public Commands() {}
	public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<net.minecraft.commands.CommandSourceStack,T> argument(java.lang.String a0, com.mojang.brigadier.arguments.ArgumentType<T> a1) { return null; }
	public static com.mojang.brigadier.builder.LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> literal(java.lang.String a0) { return null; }
	public static com.mojang.brigadier.builder.LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> m_82127_(java.lang.String a0) { return null; }
	public static <T> com.mojang.brigadier.builder.RequiredArgumentBuilder<net.minecraft.commands.CommandSourceStack,T> m_82129_(java.lang.String a0, com.mojang.brigadier.arguments.ArgumentType<T> a1) { return null; }
	public <R> R m_230957_(net.minecraft.commands.CommandSourceStack a0, java.lang.String a1) { return null; }
	public <R> R performPrefixedCommand(net.minecraft.commands.CommandSourceStack a0, java.lang.String a1) { return null; }
}
