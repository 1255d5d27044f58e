// Stand-in for Unity's player (the engine is not rebuilt): a plain view that keeps the messages sent to the game.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();
    void onUnityPlayerQuitted();
}
