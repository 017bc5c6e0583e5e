/**
 * Counting semaphore: acquire waits until the count is positive, then decrements; release
 * increments, waking waiters.
 */
public class semaphore {
	private int counter;

	public semaphore( int initial) {
		counter = initial;
	}

	public synchronized void release() {
		if (counter == 0)
			notifyAll();
		counter ++;
	}

	public synchronized void acquire() {
		while (counter == 0) 
			try {
				wait();
			} catch(InterruptedException ex) { }
		counter --;
	}
}
