/*
 * Shows the number followed by frame 10 and the digits 2, 7, 0, which addgang adds.
 */
package obbetor.offel.protect;

class number1 extends number0{

	public number1(int num, int x, int y, int w, float drawlvl) {
		super(num, x, y, w, drawlvl);
	}
	@Override
	public void addgang()
	{
		int temp = 270;
		while(true)
		{
			m_list.add(temp%10);
			temp = temp / 10;
			if(temp <= 0)
				break;
		}
		m_list.add(10);
	}
}
