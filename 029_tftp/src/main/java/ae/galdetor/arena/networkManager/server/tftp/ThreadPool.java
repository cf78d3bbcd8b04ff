package ae.galdetor.arena.networkManager.server.tftp;

import ae.galdetor.arena.networkManager.common.tftp.util.Queue;

import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

import org.apache.commons.logging.Log;

/**
 * This ThreadPool class manages the thread executions of clients to be serviced by the
 *  server and which are added to a queue waiting for service. The threads if dormant for a long
 * time, will be trimmed off.
 */
public class ThreadPool extends ThreadGroup implements Runnable {

	/** during this period of time the unnecessary workers will
	 * be removed from the ThreadPool
	 */
	private long SWEEP_TIME_INTERVAL = 300000; // 5 minutes

	/**
	 * Base number of workers. initPool starts exactly this many, and trimPool only removes workers
	 * above it.
	 */
	private int MAX_POOL_SIZE; 

	/** thread pool has an instance of <code>WorkerThread</code> */
	private WorkerThread worker; 

	/** thread pool contains the collection of <code>WorkerThread</code> Objects */
	private LinkedList<WorkerThread> workerPool; 

	/** each workerpool has its own Queue of requests */
	private Queue socketQueue;

	/** contains idle worker threads */
	private Vector<String> idleWorkerIds;
	
	private static final Log log = TftpLog.log;

	/**
	 * Constructor limited to Max pool size
	 * @param size Max number of workers in the pool
	 * @param socketQueue the internal socket q which has workers
	 */
	public ThreadPool(int size , Queue socketQueue) 
	{
		// The pool is also the ThreadGroup that every WorkerThread is created in.
		super("TftpThreadPool");
		MAX_POOL_SIZE =  size; 
		this.socketQueue = socketQueue;
		idleWorkerIds = new Vector<String>();
		workerPool=new LinkedList<WorkerThread>();
		initPool(); // Initialise the pool with min size
		// The sweeper thread is started from the constructor. It wakes every SWEEP_TIME_INTERVAL
		// and never exits.
		new Thread(this).start(); // this thread pool is waking up from time to time to check the idle worker threads
	}

	public ThreadPool (Queue socketQueue)
	{
		// The default base size is 6 workers.
		this(6 , socketQueue);
	}

	/**
	 * initialize the Thread pool with minimum no of workers
	 */
	private void initPool()
	{
		for(int i = 0; i < MAX_POOL_SIZE ; i++)
		{
			worker = new WorkerThread(socketQueue, this);
			workerPool.addLast(worker);  
		}
	}

	/**
	 * increment the number of the pool threads by one
	 */
	public void raisePoolByOne()
	{
		worker = new WorkerThread(this.socketQueue, this);
		workerPool.addLast(worker);  
	}

	/**
	 * @return the number of threads currently running in the thread pool
	 */ 
	public int getCurrentPoolSize()
	{
		return workerPool.size();
	}

	/**
	 * sweep any extra threads which are added to the pool
	 *  but left idle without any use for a number of times.
	 */
	public void trimPool() 
	{
		// Stops the smaller of surplus and idle. For example, 9 workers with a base of 6 and 2
		// idle stops 2. A zero or negative count stops none.
		int surplus = getCurrentPoolSize() - MAX_POOL_SIZE;
		int idle = getIdleWorkers(); 
		if( log.isDebugEnabled()) 
		{
			log.debug("\n"+ new Date()+ "\nSweeped out ");
		}
		stopThread(surplus < idle ? surplus : idle);
		if( log.isDebugEnabled()) 
		{
			log.debug("kill "+ (surplus < idle ? surplus : idle) + " thread in tftp thread pool");
		}
	}

	/**
	 * @return the number of threads dormant in the pool
	 */
	private int getIdleWorkers()
	{
		return idleWorkerIds.size();
	}

	/**
	 * idle worker threads sign in to the idle list
	 * @param ID the identifer of a worker thread
	 */
	protected void signInIdlePool(String ID) 
	{
		// Vector synchronizes each add and remove, and many workers call these concurrently.
		idleWorkerIds.add(ID);
	}

	/**
	 * worker threads leaving the idle state sign out of the idle list
	 * @param ID the identifer of a worker thread
	 */
	protected void signOutIdlePool(String ID) 
	{
		idleWorkerIds.remove(ID);
	}

	/**
	 * Clean up the workers
	 */
	public void close() 
	{
		stopThreads();
		socketQueue.close(); 
	}

	/** 
	 * release all the workers
	 */
	private void stopThreads() 
	{
		stopThread(workerPool.size());
	}

	/**
	 * release  a particular no of worker threads
	 * @param number number of threads to stop
	 */
	private void stopThread(int number)
	{
		WorkerThread worker = null;
		for(int i = 0; i < number; i++)
		{
			// Takes workers from the front, which are the oldest and not necessarily the idle
			// ones. stopWorker only sets a flag, so a worker blocked in dequeue ends after its
			// next request finishes.
			worker = workerPool.remove(0);
			worker.stopWorker();
		}
	}

	/**
	 * output thread statistics to the log files
	 */
	public void printStats() 
	{
		if( log.isDebugEnabled()) 
		{
			log.trace("Thread Usage " );
			Object[] workerStat = workerPool.toArray();
			for(int i = 0; i < workerStat.length ; i++)
			{
				log.trace(((WorkerThread) workerStat[i]).toString());
			}
		}
	}

	/**
	 * this thread will start monitoring the Pool Queue and associated
	 * <code>WorkerThread</code>. 
	 */
	public void run()
	{
		while(true)
		{		
			try 
			{
				Thread.sleep(SWEEP_TIME_INTERVAL);
			}
			catch (Exception ex) 
			{
				log.warn("Thread interruption failed", ex);
			}
			printStats();
			trimPool();
		}
	}
}
