/*
 * Implements the three jifei hooks as empty bodies, so calling any of them does nothing.
 */
package obbetor.offel.protect;

class aiyouxijifei extends jifei {
	@Override
	public void kaisuo() {
	}
	@Override
	public void zhengbanjihuo() {
		
	}
	@Override
	public void shangchenggoumai(int id) {
		
	}

}
