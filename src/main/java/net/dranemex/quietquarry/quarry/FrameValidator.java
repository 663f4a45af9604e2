package net.dranemex.quietquarry.quarry;

import net.dranemex.quietquarry.block.QuarryFrameBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Finds the rectangle of Quarry Frame blocks that a core sits at one corner of, on the core's own layer.
 */
public final class FrameValidator {
    private static final FrameResult NO_FRAME = new FrameResult(null, false);
    private static final FrameResult TOO_LARGE = new FrameResult(null, true);

    private FrameValidator() {
    }

    /**
     * Walks from the core along X and Z to the far corners, then checks the far sides. A walk stops one
     * block past the largest allowed side, so a long line is never followed to its end.
     */
    public static FrameResult validate(Level level, BlockPos corePos, int maxInteriorSide) {
        // The step points to the side the frame continues on, so the core may sit at any corner;
        // with no frame either way the walk returns 0.
        int stepX = isFrame(level, corePos.offset(1, 0, 0)) ? 1 : -1;
        int stepZ = isFrame(level, corePos.offset(0, 0, 1)) ? 1 : -1;
        int lengthX = walk(level, corePos, stepX, 0, maxInteriorSide);
        int lengthZ = walk(level, corePos, 0, stepZ, maxInteriorSide);
        // A length counts the frame blocks up to the far corner: one more than the interior.
        if (lengthX > maxInteriorSide + 1 || lengthZ > maxInteriorSide + 1) {
            return TOO_LARGE;
        }
        // A side of fewer than two frame blocks leaves no interior.
        if (lengthX < 2 || lengthZ < 2) {
            return NO_FRAME;
        }
        BlockPos farX = corePos.offset(stepX * lengthX, 0, 0);
        BlockPos farZ = corePos.offset(0, 0, stepZ * lengthZ);
        // The far Z side is checked through the opposite corner, so the far X side below stops one
        // short of it.
        for (int i = 1; i <= lengthX; i++) {
            if (!isFrame(level, farZ.offset(stepX * i, 0, 0))) {
                return NO_FRAME;
            }
        }
        for (int i = 1; i < lengthZ; i++) {
            if (!isFrame(level, farX.offset(0, 0, stepZ * i))) {
                return NO_FRAME;
            }
        }
        // Lowest corner whatever the steps: a core at x 2 with stepX -1 and lengthX 4 gives minX
        // -2 and an interior X of 3.
        return new FrameResult(new FrameArea(
                Math.min(corePos.getX(), farX.getX()), Math.min(corePos.getZ(), farZ.getZ()), lengthX - 1, lengthZ - 1), false);
    }

    private static int walk(Level level, BlockPos corePos, int stepX, int stepZ, int maxInteriorSide) {
        int length = 0;
        // Stops at maxInteriorSide + 2, enough to tell a too-large frame without following it
        // further.
        while (length <= maxInteriorSide + 1 && isFrame(level, corePos.offset(stepX * (length + 1), 0, stepZ * (length + 1)))) {
            length++;
        }
        return length;
    }

    private static boolean isFrame(Level level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof QuarryFrameBlock;
    }

    /** The frame's lowest X and Z, and the size of the interior, which starts one block in. */
    public record FrameArea(int minX, int minZ, int interiorSizeX, int interiorSizeZ) {
    }

    /** {@code area} is null without a valid frame; {@code tooLarge} then tells if it was only too large. */
    public record FrameResult(@Nullable FrameArea area, boolean tooLarge) {
    }
}
