// Stand-in for the storage mod's inventory hopper block entity: what lies behind and in front of it, and its redstone pause.
package com.tom.storagemod.block.entity;

import com.tom.storagemod.inventory.InventoryCache;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractInventoryHopperBlockEntity extends BlockEntity {
	protected final InventoryCache topCache = new InventoryCache(worldPosition);
	protected final InventoryCache bottomCache = new InventoryCache(worldPosition);

	protected AbstractInventoryHopperBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	protected boolean isEnabled() {
		return !level.hasNeighborSignal(worldPosition);
	}
}
