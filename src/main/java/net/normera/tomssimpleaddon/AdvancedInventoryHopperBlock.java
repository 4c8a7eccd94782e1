/*
 * Places an AdvancedInventoryHopperBlockEntity as the block's entity, forwards each tick to that
 * entity's updateServer, and opens the entity as the player's menu on an empty-hand use.
 */
package net.normera.tomssimpleaddon;

import com.tom.storagemod.block.AbstractInventoryHopperBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The storage mod's inventory hopper block with an AdvancedInventoryHopperBlockEntity, which the
 * server ticks and whose menu opens when the block is used.
 */
public class AdvancedInventoryHopperBlock extends AbstractInventoryHopperBlock {
	public AdvancedInventoryHopperBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new AdvancedInventoryHopperBlockEntity(pos, state);
	}

	/**
	 * The same lambda is returned for any level and any type argument, both ignored; the cast
	 * expects the ticked entity to be the advanced hopper and throws ClassCastException for any
	 * other.
	 */
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		return (tickLevel, pos, tickState, blockEntity) -> ((AdvancedInventoryHopperBlockEntity) blockEntity).updateServer();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player) {
		// When the entity at pos is missing or of another type no menu opens, yet SUCCESS is still
		// returned, so the use counts as handled either way.
		if (level.getBlockEntity(pos) instanceof AdvancedInventoryHopperBlockEntity hopper) {
			player.openMenu(hopper);
		}
		return InteractionResult.SUCCESS;
	}
}
