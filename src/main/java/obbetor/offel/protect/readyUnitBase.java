/*
 * Shared base for purchasable panel entries: a bought flag, optional card popups, and no-op buy
 * and refund hooks.
 */
package obbetor.offel.protect;

//两个ui都后要用到的base

class readyUnitBase {
	
	public boolean m_isBuy=false;		
	public fanCard m_fanCard=null;
	public fanCardbaojinbi m_fanCardbaojinbi=null;
	
	public readyUnitBase(){}
	
	public void buyIt(){}	
	
	public void tuiqian(){}
}
