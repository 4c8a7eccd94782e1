// Stand-in for the storage mod's inventory hopper block: the side it faces.
package com.tom.storagemod.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class AbstractInventoryHopperBlock extends Block implements EntityBlock {
	public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing");

	protected AbstractInventoryHopperBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.DOWN));
	}
}
