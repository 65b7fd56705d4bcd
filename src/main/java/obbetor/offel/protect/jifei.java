/*
 * The constructor and all three public methods have empty bodies, so calls return with no effect.
 */
package obbetor.offel.protect;

class jifei {
	public jifei() {
	}

	public void kaisuo() {

	}

	public void shangchenggoumai(int i)
	{

	}

	public void zhengbanjihuo() {

	}
}
