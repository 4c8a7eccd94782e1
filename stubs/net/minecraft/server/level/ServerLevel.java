// Stand-in for the game's ServerLevel: places and removes blocks, runs each block's server ticker and holds the recipes.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	private final RecipeManager recipes = new RecipeManager();

	public RecipeManager recipeAccess() {
		return recipes;
	}

	/**
	 * Replacing a block skips the removal side effects and neighbour updates that the game runs.
	 */
	public void setBlock(BlockPos pos, BlockState state) {
		states.put(pos, state);
		if (state.getBlock() instanceof EntityBlock entityBlock) {
			BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
			blockEntity.setLevel(this);
			blockEntities.put(pos, blockEntity);
		}
	}

	public void removeBlock(BlockPos pos) {
		BlockEntity blockEntity = blockEntities.remove(pos);
		if (blockEntity != null) {
			blockEntity.preRemoveSideEffects(pos, states.get(pos));
		}
		states.remove(pos);
	}

	/** One game tick: every block entity's server ticker, then each open menu sent to its client. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void tick() {
		for (Map.Entry<BlockPos, BlockEntity> entry : new ArrayList<>(blockEntities.entrySet())) {
			BlockState state = states.get(entry.getKey());
			// The ticker is fetched every tick here, while the game fetches it once when the block
			// entity is placed.
			BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType) entry.getValue().getType());
			if (ticker != null) {
				ticker.tick(this, entry.getKey(), state, entry.getValue());
			}
		}
		for (Player player : players) {
			if (player.containerMenu != null) {
				player.containerMenu.broadcastChanges();
			}
		}
	}
}
