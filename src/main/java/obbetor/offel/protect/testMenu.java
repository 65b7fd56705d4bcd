/*
 * Declares a button field, a test reference, and a click handler whose dosomething body is empty.
 */
package obbetor.offel.protect;

class testMenu {

	button1 m_button1;

	test m_test = GameActivity.m_test;

	// 构造函数
	public testMenu() {
	}

	class clickczzx implements dosomething {

		@Override
		public void dosomething() {

		}
	};

}
