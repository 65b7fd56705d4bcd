/*
 * Per-canvas hub for shared state: an update event that readyUnit subscribes to for its ring
 * rotation, a free event, the sprite manager, key control, and the m_IsZSKeyPingbi flag, which
 * readyUI clears on close.
 */
package obbetor.offel.protect;

public class test {
	GameCanvas m_GameCanvas;

	public myEvent m_updateEvent;// 更新时调用事件

	public myEvent m_freeEvent;
	// 简易精灵管理器
	public SimpleSpriteManager m_SimpleSpriteManager;
	// 简易按键管理类
	public keyControl m_keyControl;
	// 是否屏蔽了钻石的再次使用
	public boolean m_IsZSKeyPingbi;
	
	
	public boolean m_enterHelpFlag=false;
	
	Object m_tempobj=null;

	public test(GameCanvas canvas) {
		m_GameCanvas = canvas;

		m_updateEvent = new myEvent();
		m_freeEvent=new myEvent();
		
		m_SimpleSpriteManager = new SimpleSpriteManager();
		m_keyControl = new keyControl(canvas);
		
		m_IsZSKeyPingbi=false;
		
	}

	public void initMenu() {

	}
	
	
}
