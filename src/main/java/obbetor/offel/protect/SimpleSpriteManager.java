/*
 * Keeps one static list of sprites sorted by ascending m_drawlvl, and updates them in that order.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class SimpleSpriteManager {
public  static ArrayList m_spList=new ArrayList();
public SimpleSpriteManager(){
	
}
public static void addSimpleSprite(simpleBase sprite){
	int index=-1;
	
	// Inserts before the first strictly higher level, so sprites of equal level stay in the order
	// they arrived.
	for(int i=0;i<m_spList.size();i++){
		if(sprite.m_drawlvl<((simpleBase)m_spList.get(i)).m_drawlvl){
			index=i;
			break;
		}
	}
	if(index==-1){
		m_spList.add(sprite);
	}else{
		m_spList.add(index, sprite);
	}
	
}
public void update(){
	for(int i=0;i<m_spList.size();i++){
		((simpleBase)m_spList.get(i)).update();
	}
	
	
}

}
