package obbetor.offel.protect;

/**
 * Touch rectangle: x, y, w, h. Edges are inclusive, like GameInfo.isHit.
 */
class Rect {
    public float m_x;
    public float m_y;
    public float m_w;
    public float m_h;
    public Rect(float x , float y , float w , float h){
        Set(x , y , w , h);
    }
    public void Set(float x , float y , float w , float h){
        m_x = x;
        m_y = y;
        m_w = w;
        m_h = h;
    }
    public boolean Contain(Vector2 p){
        return p.m_x >= m_x && p.m_x <= m_x + m_w && p.m_y >= m_y && p.m_y <= m_y + m_h;
    }
}
