package com.common.game;

import com.common.common.UserApp;

/**
 * The framework's Application base for games.
 */
public class GameApp extends UserApp {
}
