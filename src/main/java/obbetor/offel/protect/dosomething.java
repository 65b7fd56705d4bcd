/*
 * A single no-argument callback that myEvent lists, buttons and timeControl call.
 */
package obbetor.offel.protect;

public abstract interface dosomething
{
	public abstract void dosomething();
}
