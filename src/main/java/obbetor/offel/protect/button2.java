/*
 * Single-image button whose sprite is centered in the touch rectangle and grows to 1.1 scale while
 * hovered.
 */
package obbetor.offel.protect;

class button2 extends button {
    test m_test;
    float m_drawlvl;
    simpleSprite m_sp;

    public button2(String name , Rect touchRect , dosomething singleClicl , float drawlvl){
        m_test = GameActivity.m_test;
        m_drawlvl = drawlvl;

        m_sp = new simpleSprite(name , 0 ,0 ,  m_drawlvl);
        float w = m_sp.getWidth();
        float h = m_sp.getHeight();
        // Centers the sprite, e.g. a 200-wide touch rect at x 50 with a 100-wide sprite puts it at
        // x 100.
        float x = touchRect.m_x + (touchRect.m_w - w)/2.0f;
        float y = touchRect.m_y + (touchRect.m_h - h)/2.0f;
        m_rect = new Rect(x , y , w , h);

        m_sp.setXY(m_rect.m_x ,m_rect.m_y);

        // Runs before init, which works because this override touches only the sprite.
        enterNormal();

        init(singleClicl ,touchRect);
    }

    @Override
    public void enterNormal(){
        // Drops the hover scale, returning the sprite to normal size.
        m_sp.setFangsuoFlase();
    }
    @Override
    public void enterHover(){
        m_sp.setFangsuo(1.1f,
                1.1f );
    }

    @Override
    public void free(){
        m_sp.free();
        // Like button1, removes the hooks without firing m_freeEvent.
        m_test.m_updateEvent.remove(m_updateDoit);
        m_test.m_freeEvent.remove(m_freeDoit);
    }
    public void setHide(){
        m_sp.setHide();
    }
    public void setShow(){
        m_sp.setShow();
    }
}
