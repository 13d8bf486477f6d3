/*
 * Keeps one eager, process-wide fixed thread pool and queues each Runnable given to addTask onto
 * it.
 */
package com.galmelio.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
	private static final ThreadPoolManager tPoolManager = new ThreadPoolManager();
	private ExecutorService taskService;

	private ThreadPoolManager() {
		// Twice the core count, e.g. 4 cores give 8 threads.
		int num = Runtime.getRuntime().availableProcessors() * 2;
		taskService = Executors.newFixedThreadPool(num);
	}

	public static ThreadPoolManager getInstance() {
		return tPoolManager;
	}

	public void addTask(Runnable runnable) {
		taskService.execute(runnable);
	}
}
