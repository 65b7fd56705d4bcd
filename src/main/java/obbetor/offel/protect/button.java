/*
 * Touch button base class driven by the global per-tick update event on GameActivity.m_test. init
 * hooks m_updateDoit into that event; each tick it fires the button's own m_updateEvent, which
 * holds either the normal or the hover handler. The handlers swap themselves, forming a two-state
 * machine. Subclasses override enterNormal and enterHover for visuals, and m_isOK inside the touch
 * area while hovered fires the click listeners. setWuxiao and setYouxiao detach and reattach the
 * tick hook, and free unhooks it.
 */
package obbetor.offel.protect;

class button {
    test m_test;
    public Rect m_rect;
    public Rect m_touchRect;
    /**
     * Holds one of m_normalUpdateDoit or m_hoverUpdateDoit at a time, swapped by those handlers.
     */
    public myEvent m_updateEvent = new myEvent();
    public myEvent m_singleClickEvent = new myEvent();
    public myEvent m_enterNormalEvent = new myEvent();
    public myEvent m_enterHoverEvent = new myEvent();
    public myEvent m_freeEvent = new myEvent();

    public updateDoit m_updateDoit = new updateDoit();
    public normalUpdateDoit m_normalUpdateDoit = new normalUpdateDoit();
    public hoverUpdateDoit m_hoverUpdateDoit = new hoverUpdateDoit();
    public freeDoit m_freeDoit = new freeDoit();

    public button(){

    }

    /**
     * Tracks whether m_updateDoit is registered, so setYouxiao and setWuxiao never add or remove
     * it twice.
     */
    boolean m_isyouxiao = true;

    /**
     * Must run before Contain, setTouchRect or the enable toggles, since it sets m_test and
     * m_touchRect; subclasses call it last in their constructors. A null click listener leaves the
     * button with hover feedback only.
     */
    public void init(dosomething singleClick ,Rect TouchRect){
        m_test = GameActivity.m_test;

        m_touchRect = TouchRect;
        m_test.m_updateEvent.add(m_updateDoit);
        m_updateEvent.add(m_normalUpdateDoit);
        if(singleClick != null){
            m_singleClickEvent.add(singleClick);
        }
    }
    public void setTouchRect(float x , float y , float w , float h){
        // Updates the rectangle passed to init through its Set method rather than replacing it.
        m_touchRect.Set(x , y , w ,h);
    }
    public boolean Contain(Vector2 p){
        return m_touchRect.Contain(p);
    }

    public void enterNormal(){
        m_enterNormalEvent.update();
    }
    public void enterHover(){
        m_enterHoverEvent.update();
    }

    public void free(){
        m_freeEvent.update();
        m_test.m_updateEvent.remove(m_updateDoit);
    }

    class updateDoit implements dosomething{
        @Override
        public void dosomething() {
            m_updateEvent.update();
        }
    }

    class normalUpdateDoit implements dosomething{
        @Override
        public void dosomething() {
            // Enters hover only while a touch is down inside the area; a touch outside leaves the
            // state unchanged.
            if(GameActivity.m_test.m_keyControl.m_isTouching) {
                if (Contain(GameActivity.m_test.m_keyControl.m_touchingP)) {
                    m_updateEvent.remove(m_normalUpdateDoit);
                    m_updateEvent.add(m_hoverUpdateDoit);
                    enterHover();
                }
            }
        }
    }

    class hoverUpdateDoit implements dosomething{
        @Override
        public void dosomething() {
                // Dragging outside while still touching drops back to normal without a click.
                if (GameActivity.m_test.m_keyControl.m_isTouching && !Contain(GameActivity.m_test.m_keyControl.m_touchingP)) {
                    m_updateEvent.remove(m_hoverUpdateDoit);
                    m_updateEvent.add(m_normalUpdateDoit);
                    enterNormal();
                }else{
                    // m_isOK inside the area completes a click: the state returns to normal first
                    // and listeners run after, so a listener that frees or disables the button
                    // finds it already reset.
                    if (GameActivity.m_test.m_keyControl.m_isOK && Contain(GameActivity.m_test.m_keyControl.m_touchingP)) {
                        m_updateEvent.remove(m_hoverUpdateDoit);
                        m_updateEvent.add(m_normalUpdateDoit);
                        enterNormal();
                        m_test.m_tempobj = this;
                        m_singleClickEvent.update();
                    }
                }
        }
    }
    class freeDoit implements dosomething{
        @Override
        public void dosomething() {
            free();
        }
    }

    public void setYouxiao(){
        if(!m_isyouxiao) {
            m_test.m_updateEvent.add(m_updateDoit);
            m_isyouxiao = true;
        }
    }
    /**
     * Disabling only stops the tick hook; the current normal or hover handler stays in
     * m_updateEvent and resumes when re-enabled.
     */
    public void setWuxiao(){
        if(m_isyouxiao) {
            m_test.m_updateEvent.remove(m_updateDoit);
            m_isyouxiao = false;
        }
    }

}
