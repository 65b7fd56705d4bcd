/*
 * Wraps a Bitmap with its size, name and use count; free lowers the count and drops the bitmap and
 * its GameInfo.m_myMap entry when the count reaches zero or below.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

class myBitmap {
	public Bitmap m_Bitmap;
	int m_w;
	int m_h;
	int m_count;
	String m_name;

	public int getWidth() {
		return m_w;
	}

	public int getHeight() {
		return m_h;
	}

	public myBitmap(Bitmap b, int w, int h, String name) {
		m_Bitmap = b;
		m_w = w;
		m_h = h;
		m_name = name;
		m_count = 0;
	}

	public void free() {
		m_count--;
		// Because m_count starts at 0, a free with no earlier increment drops the bitmap at once.
		if (m_count <= 0) {
			m_Bitmap = null;
			GameInfo.m_myMap.remove(m_name);
		}
	}
}
