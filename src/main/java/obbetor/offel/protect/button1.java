/*
 * Two-image button: sprite name+"1" is the normal face and name+"2" the hover face, centered on
 * the first. m_rect takes the normal image's size at the touch rect's corner, while hit testing
 * still uses the given rectangle.
 */
package obbetor.offel.protect;

class button1 extends button {
    /**
     * Shadows the base field of the same name; both end up holding GameActivity.m_test.
     */
    test m_test;
    float m_drawlvl;
    simpleSprite m_sp0;
    simpleSprite m_sp1;

    public button1(String name , Rect touchRect , dosomething singleClicl , float drawlvl){
        float x = touchRect.m_x;
        float y = touchRect.m_y;
        m_test = GameActivity.m_test;

        m_drawlvl = drawlvl;
        m_sp0 = new simpleSprite(name + "1" , x ,y ,  m_drawlvl);
        float w = m_sp0.getWidth();
        float h = m_sp0.getHeight();
        m_rect = new Rect(x , y , w , h);

        m_sp1 = new simpleSprite(name + "2" , x , y, m_drawlvl);
        m_sp0.setXY(m_rect.m_x ,m_rect.m_y);
        // Centers the hover image on the normal one, e.g. widths 100 and 90 give an x offset of 5.
        m_sp1.setXY(m_rect.m_x + (m_sp0.getWidth() - m_sp1.getWidth())/2.0f ,m_rect.m_y + (m_sp0.getHeight() - m_sp1.getHeight())/2.0f);

        // Runs before init, which works because this override uses only the sprites.
        enterNormal();

        init(singleClicl ,touchRect);
    }

    @Override
    public void enterNormal(){
        m_sp0.setShow();
        m_sp1.setHide();
    }
    @Override
    public void enterHover(){
        m_sp0.setHide();
        m_sp1.setShow();
    }

    @Override
    public void free(){
        m_sp0.free();
        m_sp1.free();
        m_test.m_updateEvent.remove(m_updateDoit);
        // Unlike the base free, this does not fire the m_freeEvent listeners.
        m_test.m_freeEvent.remove(m_freeDoit);
    }
    public void setHide(){
        m_sp0.setHide();
        m_sp1.setHide();
    }
    /**
     * Always shows the normal face, even when the button is in hover state.
     */
    public void setShow(){
        m_sp0.setShow();
        m_sp1.setHide();
    }
}
