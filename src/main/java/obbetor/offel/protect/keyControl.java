/*
 * Turns each MotionEvent into a logical-screen point and three touch flags, then fires m_myEvent
 * so its subscribers read them in the same call.
 */
package obbetor.offel.protect;

import android.view.MotionEvent;

class keyControl
{
	GameCanvas m_gameCanvas;
	
	public boolean m_isOK = false;
	public boolean m_downOK = false;
	public boolean m_isTouching = false;
	
	public Vector2 m_touchingP;//按下或触摸的点
	
	public myEvent m_myEvent;
	
	public keyControl(GameCanvas pGameCanvas)
	{
		m_gameCanvas = pGameCanvas;
		m_myEvent = new myEvent();
		m_touchingP = new Vector2(0,0);
	}
	
	public void update(MotionEvent e)
	{
		// Removes the canvas offset and scale; for example, with offsetx 40 and ratio 1.5, raw x
		// 640 becomes (640 - 40) / 1.5 = 400.
		m_touchingP.m_x = (int) ((e.getX() - GameCanvas.offsetx)/GameCanvas.ratio);
		m_touchingP.m_y = (int) ((e.getY() - GameCanvas.offsety)/GameCanvas.ratio);

        {
            // A down sets m_downOK for that event only, a move clears it, and an up sets m_isOK;
            // any other action keeps the flags but still updates the point and fires the event.
            switch (e.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    m_isOK = false;
                    m_downOK = true;
                    m_isTouching = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    m_isOK = false;
                    m_downOK = false;
                    m_isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                    m_isOK = true;
                    m_downOK = false;
                    m_isTouching = false;
                    break;
            }
        }
        m_myEvent.update();
	}
}
