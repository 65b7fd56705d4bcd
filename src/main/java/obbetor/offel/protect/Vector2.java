/*
 * Mutable pair of float coordinates used as a point.
 */
package obbetor.offel.protect;

class Vector2 {
    public float m_x;
    public float m_y;
    public Vector2(float x , float y){
        m_x = x;
        m_y = y;
    }
}
