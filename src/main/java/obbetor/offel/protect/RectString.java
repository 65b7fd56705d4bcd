/*
 * Word-wraps a string into lines no wider than w scaled by GameInfo.ratio, and creates one
 * simpleString per line, each placed the font height plus one below the line before.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class RectString {
	int m_x,m_y;
	int m_w;
	float m_fontW,m_fontH;
	float m_drawlvl;
	int m_color;
	public ArrayList m_strList=new ArrayList();
	public ArrayList m_strList0=new ArrayList();
	String m_string;
public RectString(String string,int x,int y,int w,float lvl){
	m_string=string;
	m_x=x;
	m_y=y;
	m_w=w;
	m_drawlvl=lvl;
	m_color=0xffffffff;
	fengeString((int)((float)m_w*GameInfo.ratio));
	for(int i=0;i<m_strList0.size();i++){
		m_strList.add(new simpleString((String)m_strList0.get(i),m_x,m_y+((int)m_fontH+1)*i,m_drawlvl,m_color,GameInfo.MODE_TOP));
	}
	
	
}
/**
 * Grows the line one character at a time; once it reaches limitW, it steps back one character and
 * emits the line, though a single character that is too wide is emitted on its own. The string
 * must not be empty.
 */
void fengeString(int limitW){
	int start=0,end=1,length=m_string.length();
	m_fontH=GameInfo.getStrH("你好大家好")/GameInfo.ratio;
	while(true){
		String tempS=m_string.substring(start, end);
		int tempW=GameInfo.getStrW(tempS);
		if(tempW<limitW){
			if(end<length){
				end++;
				continue;
			}else{
				m_strList0.add(tempS);
				break;
			}
		}else{
			if(end-1>start)end--;
			m_strList0.add(m_string.substring(start, end));
			start=end;
		}
		
	}
}
/**
 * Releases the simpleString of every line.
 */
public void free(){
	
	for(int i=0;i<m_strList.size();i++){
		
		((simpleString)m_strList.get(i)).free();
	}
}
}
