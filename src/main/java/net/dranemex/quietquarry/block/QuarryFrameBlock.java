package net.dranemex.quietquarry.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Structural frame block. Frame integrity is checked from the quarry core
 * (see {@link net.dranemex.quietquarry.quarry.FrameValidator}).
 */
public class QuarryFrameBlock extends Block {
    /**
     * Holds no logic of its own. Frame checks are done by the core.
     */
    public QuarryFrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
