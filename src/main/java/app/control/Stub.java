/*
 * Empty class that has no fields or behaviour.
 */
package app.control;

public class Stub {
}
