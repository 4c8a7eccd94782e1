// Stand-in for the storage mod's BlockFaceReference: a position and the face that a filter works on.
package com.tom.storagemod.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public record BlockFaceReference(Level level, BlockPos pos, Direction side) {
	public static BlockFaceReference touching(Level level, BlockPos pos, Direction side) {
		return new BlockFaceReference(level, pos, side);
	}
}
