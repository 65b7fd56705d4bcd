/*
 * Offscreen drawing pad: touch input queues points in pad-relative coordinates. Each drawTablet
 * call drains that queue, drawing line segments between consecutive points onto the pad bitmap
 * before blitting it. A {-1,-1} entry queued on finger-up breaks the stroke, and paintStartPos
 * carries the last drained point across calls. The pad starts as either a filled backColor
 * rectangle or a mutable copy of a source image, and resetTablet restores that look.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Vector;

public class Tablet {
	/** 画布对象 */
	private Canvas tablet_g = null;
    private Paint tabletPaint = new Paint() ;
	/** 画图容器 */
	private Bitmap tabletImg = null;
	/**
	 * Set only by the image constructor; when null, resetTablet fills with backColor instead of
	 * redrawing the image.
	 */
	private Bitmap tabletSrcImg = null;
	private int tabletW = 0;
	private int tabletH = 0;
	private int backColor = 0;
	private int paintColor = 0;
	
	private Vector<int[]> tabletPosVec = new Vector<int[]>();
	/**
	 * Last drained point; -1 means no stroke is open, so the next point starts a new line instead
	 * of joining the old one.
	 */
	private int[] paintStartPos = {-1,-1};
	public Tablet(int w, int h,int backcolor, int paintsize,int paintcolor) {
		tabletW = w;
		tabletH = h;
		backColor = backcolor;
		paintColor = paintcolor;
		
		tabletPaint.setAntiAlias(true);
		tabletPaint.setStrokeJoin(Paint.Join.ROUND);
		tabletPaint.setStrokeWidth(paintsize);
		tabletPaint.setStrokeMiter(3);
		tabletImg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		tablet_g = new Canvas(tabletImg);
		
		resetTablet();
	}
	public Tablet(Bitmap img ,int paintsize ,int paintcolor) {
		
		tabletSrcImg = img;
		paintColor = paintcolor;
		
		tabletPaint.setAntiAlias(true);
		tabletPaint.setStrokeJoin(Paint.Join.ROUND);
		tabletPaint.setStrokeWidth(paintsize);
		tabletPaint.setStrokeMiter(3);
		// Copied into a mutable ARGB_8888 bitmap because a Canvas can only draw into mutable
		// bitmaps; the source is kept for resetTablet.
		tabletImg = img.copy(Bitmap.Config.ARGB_8888, true);
		tablet_g = new Canvas(tabletImg);
		tabletW = tabletImg.getWidth();
		tabletH = tabletImg.getHeight();
		resetTablet();
	}
	public void resetTablet() {
		if (tabletSrcImg == null) {
			tabletPaint.setColor(backColor);
		    tabletPaint.setStyle(Paint.Style.FILL);
		    tablet_g.drawRect(0, 0, tabletW, tabletH,tabletPaint);
			// Fill color is swapped back to the pen color so later strokes use paintColor.
			tabletPaint.setColor(paintColor);
		}else {
			tablet_g.drawBitmap(tabletSrcImg, 0, 0,tabletPaint);
			tabletPaint.setColor(paintColor);
		}
	}
	public int getWidth() {
		return tabletW;
	}
	public int getHeight() {
		return tabletH;
	}
	public void setPaintSize(int paintsize) {
		tabletPaint.setStrokeWidth(paintsize); 
	}
	public void setPaintColor(int color) {
		paintColor = color;
		tabletPaint.setColor(color);
	}
	public void drawTablet(int x, int y, int mode){
		// 获取点的数量
		int size = tabletPosVec.size();
		int[] temp;
		// Drains exactly the points present at entry, always taking the head, so points queued
		// meanwhile wait for the next call. E.g. queue (5,5),(9,9),(-1,-1) with no stroke open
		// draws one line (5,5)-(9,9) and leaves paintStartPos at -1.
		for(int i = 0;i<size;i++) {
			temp = tabletPosVec.elementAt(0);
			if (paintStartPos[0]!= -1 && temp[0] != -1) {
				tablet_g.drawLine(paintStartPos[0], paintStartPos[1], temp[0], temp[1],tabletPaint);
			}
			paintStartPos[0] = temp[0];
			paintStartPos[1] = temp[1];
			tabletPosVec.removeElementAt(0);
		}
		GameInfo.drawBitmap(tabletImg, x, y, mode);
	}
	public void onTouchTable(int x, int y, MotionEvent event) {
		// Scales screen pixels to the logical LCD size, e.g. with actWidth 1280 and LCD_WIDTH 800
		// a touch at x 640 becomes 400.
		int x1 = (int) (event.getX() * GameInfo.LCD_WIDTH / GameActivity.actWidth);
		int y1 = (int) (event.getY() * GameInfo.LCD_HEIGHT / GameActivity.actHeight);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(GameInfo.isHit(x1, y1, x, y,tabletW, tabletH)){
				tabletPosVec.addElement(new int[]{x1-x,y1-y});
			}
			break;
		case MotionEvent.ACTION_UP:
			tabletPosVec.addElement(new int[]{-1,-1});
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves are queued only after a finger-down point has been drained by drawTablet; once
			// an up marker is drained, moves are dropped until the next down inside the pad.
			if (paintStartPos[0] != -1 && paintStartPos[1] != -1) {
				if(GameInfo.isHit(x1, y1, x, y,tabletW, tabletH)){
					tabletPosVec.addElement(new int[]{x1-x,y1-y});
				}
			}
			break;
		}
	}
}
