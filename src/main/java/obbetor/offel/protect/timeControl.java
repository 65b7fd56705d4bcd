/*
 * Interval timer: each update adds GameInfo.m_delTime and runs the given action once the interval
 * is reached.
 */
package obbetor.offel.protect;

class timeControl {

	int m_count;// 计次

	int m_interver;// 延时毫秒

	// 构造函数

	public timeControl(float interver) {
		// Seconds are converted to whole milliseconds: 0.5 becomes 500.
		m_interver = (int) (interver * 1000);
	}

	void setZero() {
		m_count = 0;
	}

	// 更新函数
	
	public void update(dosomething update) {

		m_count += GameInfo.m_delTime;
		// Fires at most once per update, then resets to 0, dropping the overshoot. With an
		// interval of 500, a count of 480 and a delta of 40, it fires at 520 and restarts from 0.
		if (m_count >= m_interver) {
			update.dosomething();
			m_count = 0;
		}
	}

}
