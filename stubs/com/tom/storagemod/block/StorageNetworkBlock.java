// Stand-in for the storage mod's storage network: a block whose block entity holds a container that hoppers see as a network.
package com.tom.storagemod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class StorageNetworkBlock extends Block implements EntityBlock {
	public static final StorageNetworkBlock NETWORK = new StorageNetworkBlock(BlockBehaviour.Properties.of());
	private static final BlockEntityType<Entity> TYPE = new BlockEntityType<>(Entity::new);

	public StorageNetworkBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return TYPE.create(pos, state);
	}

	public static class Entity extends BlockEntity {
		public final SimpleContainer inventory = new SimpleContainer(27);

		public Entity(BlockPos pos, BlockState state) {
			super(TYPE, pos, state);
		}
	}
}
