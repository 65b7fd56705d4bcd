/*
 * Records one deferred draw command. An initLayout overload picks the kind and fills only the
 * fields that kind needs, copy duplicates a record field by field, and drawLayoutImage later
 * replays it. layoutY is stored as given, for use outside this class. Records are reused, so any
 * field that an overload doesn't set keeps the value from its earlier use.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

public class LayoutImage {
	private static final int ID_IMG0=0;
	private static final int ID_IMG1=1;
	private static final int ID_IMG2=2;
	private static final int ID_SRC_IMG=3;
	private static final int ID_RECT=4;
	private static final int ID_ROUND=5;
    
	/**
	 * The kind set by the last initLayout call, which selects the branch taken in drawLayoutImage.
	 */
	private int id;
	private int x,y;
	private int srcx,srcy,w,h;
	private int alpha;
	private Bitmap img=null;
	private int angle;
	public int layoutY;
	private float ratio;
	private int mode;
	
	private int namecolor;
	public void copy(LayoutImage temp){
		id=temp.id;
		img=temp.img;
		x=temp.x;
		y=temp.y;
		srcx=temp.srcx;
		srcy=temp.srcy;
		w=temp.w;
		h=temp.h;
		layoutY=temp.layoutY;
		alpha=temp.alpha;
		angle=temp.angle;
		ratio=temp.ratio;
		mode=temp.mode;
		namecolor=temp.namecolor;
	}
	
	//旋转
	public void initLayout(Bitmap image,int posx,int posy,int ny,int ln,int t,int mode) {
		id=ID_IMG0;
		img=image;
		x=posx;
		y=posy;
		layoutY=ny;
		// ln becomes the draw alpha, and 255 skips setAlpha.
		alpha=ln;
		// An angle of 0 draws the image unrotated; any other value goes through drawTranImg.
		angle=t;
		this.mode=mode;
	}
	//缩放
	public void initLayout(Bitmap image,int posx,int posy,int ny,int ln,float ratio) {
		id=ID_IMG1;
		img=image;
		x=posx;
		y=posy;
		layoutY=ny;
		alpha=ln;
		this.ratio=ratio;
	}
	
	public void initLayout(Bitmap image,int posx,int posy,int ny,int mode) {
		id=ID_IMG2;
		img=image;
		x=posx;
		y=posy;
		layoutY=ny;
		alpha=255;
		this.mode=mode;
	}
	//带裁剪
	public void initLayout(Bitmap image,int posx,int posy,int picx,int picy,int picw,int pich,int ny,int mode) {
		id=ID_SRC_IMG;
		img=image;
		x=posx;
		y=posy;
		srcx=picx;
		srcy=picy;
		w=picw;
		h=pich;
		layoutY=ny;
		this.mode=mode;
		alpha=255;
	}
	//框
	public void initLayout(int posx,int posy,int radius,int ny,int alp) {
		id=ID_ROUND;
		x=posx;
		y=posy;
		// The radius is kept in w and the fill colour in namecolor; alpha is left unchanged here.
		w=radius;   
		layoutY=ny;
		namecolor=alp;
	}
	
	
	
	public void drawLayoutImage() {
		// Only a non-opaque draw changes alpha, and the final setAlpha(255) restores it so later
		// draws are unaffected.
		if(alpha!=255){
			GameInfo.setAlpha(alpha);
		}
		switch(id){
		case ID_IMG0:
			if(angle==0){
				GameInfo.drawBitmap(img, x, y, mode);
			}else{
				GameInfo.drawTranImg(img, x, y, angle, mode);
			}
			break;
		case ID_IMG1:
			GameInfo.drawScaleImg(img, x, y, ratio);
			GameInfo.setAlpha(alpha);
			break;
		case ID_IMG2:
            GameInfo.drawTranImg(img, x, y, -1, mode);			
			break;
		case ID_SRC_IMG:
			GameInfo.drawBitmap(img, x, y, srcx, srcy, w, h, mode);
			break;
		case ID_ROUND:
        	// Draws a square of side 2w centred on (x, y); for example, w 10 at (50, 50) fills
        	// 40..60 and outlines 41..59.
        	GameInfo.fillRoundRect(x - w , y - w,  w * 2, 2 * w,namecolor);
        	GameInfo.drawRoundRect(x - w  + 1, y - w + 1, 2 * w - 2, 2 * w - 2, 0x44ffffff);
			break;
		}
		GameInfo.setAlpha(255);
	}

}
