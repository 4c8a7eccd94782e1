// Stand-in for the loader's API: the block entity type builder.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public record FabricBlockEntityTypeBuilder<T extends BlockEntity>(BlockEntityType.BlockEntitySupplier<T> factory) {
	/**
	 * The blocks are ignored here, unlike Fabric API, which keeps them as the type's valid blocks.
	 */
	public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(BlockEntityType.BlockEntitySupplier<T> factory, Block... blocks) {
		return new FabricBlockEntityTypeBuilder<>(factory);
	}

	public BlockEntityType<T> build() {
		return new BlockEntityType<>(factory);
	}
}
