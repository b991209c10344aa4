// Stand-in for the host's SoundEvent; sounds are not played here.
package net.minecraft.sounds;

public final class SoundEvent {}
