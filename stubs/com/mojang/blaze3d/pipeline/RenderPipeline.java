// Stands in for Blaze3D's RenderPipeline.
package com.mojang.blaze3d.pipeline;

/**
 * Empty here; Blaze3D's RenderPipeline carries shader and render state.
 */
public class RenderPipeline {
}
