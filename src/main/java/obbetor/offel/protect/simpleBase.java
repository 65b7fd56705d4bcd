/*
 * No-op base for managed sprites; m_drawlvl is the depth each one is given.
 */
package obbetor.offel.protect;

//精灵基类
class simpleBase  {
	
	public float m_drawlvl;
	
	public simpleBase(){}
	
	public void update(){}
	public void free(){}
	public void setShow() {}
	public void setHide() {}

}
