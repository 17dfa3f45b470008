// Stand-in for AndEngine's HUD (no AndEngine source used): a scene that stays over the camera's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
