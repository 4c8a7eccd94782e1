/*
 * A plain block carrying an AutoCrafterBlockEntity: newBlockEntity creates it, the ticker passes
 * level, position and state to the static AutoCrafterBlockEntity.tick, and an empty-hand use opens
 * the entity as the player's menu.
 */
package net.normera.tomssimpleaddon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds an AutoCrafterBlockEntity, which the server ticks through AutoCrafterBlockEntity.tick and
 * whose menu opens when the block is used.
 */
public class AutoCrafterBlock extends Block implements EntityBlock {
	public AutoCrafterBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new AutoCrafterBlockEntity(pos, state);
	}

	/**
	 * Returned for every level and type argument; the cast expects the ticked entity to be an
	 * AutoCrafterBlockEntity and throws ClassCastException otherwise.
	 */
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		return (tickLevel, pos, tickState, blockEntity) -> AutoCrafterBlockEntity.tick(tickLevel, pos, tickState, (AutoCrafterBlockEntity) blockEntity);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player) {
		// SUCCESS is returned even when no crafter entity sits at pos and nothing opens.
		if (level.getBlockEntity(pos) instanceof AutoCrafterBlockEntity crafter) {
			player.openMenu(crafter);
		}
		return InteractionResult.SUCCESS;
	}
}
