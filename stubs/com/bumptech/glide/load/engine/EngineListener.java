// Stand-in for Glide's engine job / resource listener type (com.bumptech.glide.load.engine).
package com.bumptech.glide.load.engine;

public interface EngineListener {
}
