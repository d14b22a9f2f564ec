package app.puzzle;

import app.control.Stub;

/**
 * Adds nothing to Stub. Every tag reached through it, such as tagXp or postfixText, is inherited.
 */
public class GameContext extends Stub
{
}
