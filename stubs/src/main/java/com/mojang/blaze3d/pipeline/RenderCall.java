// Stand-in (generated from the mod's calls) for the game class com.mojang.blaze3d.pipeline.RenderCall.
package com.mojang.blaze3d.pipeline;

public interface RenderCall {
}
