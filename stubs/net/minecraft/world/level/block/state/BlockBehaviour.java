// Stands in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    final float destroyTime;

    protected BlockBehaviour(Properties properties) {
        this.destroyTime = properties.destroyTime;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        private float destroyTime;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Returns this without storing the colour, and requiresCorrectToolForDrops and sound store
         * nothing either, unlike Minecraft's Properties.
         */
        public Properties mapColor(MapColor mapColor) {
            return this;
        }

        public Properties strength(float strength) {
            this.destroyTime = strength;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties sound(SoundType soundType) {
            return this;
        }
    }
}
