// Stand-in for the game's SoundType: the one that the mod names.
package net.minecraft.world.level.block;

public final class SoundType {
	public static final SoundType WOOD = new SoundType();
}
