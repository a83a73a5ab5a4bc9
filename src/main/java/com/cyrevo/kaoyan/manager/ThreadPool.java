package com.cyrevo.kaoyan.manager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载任务线程池：最多 maxThreadCount 个工作线程同时执行，其余任务排队
 */
public class ThreadPool {
    private static ThreadPool instance;
    private final int maxThreadCount;
    private final LinkedList<Runnable> tasks = new LinkedList<>();
    private final List<WorkThread> workThreads = new ArrayList<>();
    private boolean shutdown;

    public ThreadPool(int maxThreadCount) {
        this.maxThreadCount = Math.max(1, maxThreadCount);
    }

    public static synchronized ThreadPool getInstance(int maxThreadCount) {
        if (instance == null) instance = new ThreadPool(maxThreadCount);
        return instance;
    }

    public synchronized void execute(Runnable task) {
        shutdown = false;
        if (workThreads.size() < maxThreadCount) startWorker(task);
        else tasks.add(task);
    }

    private void startWorker(Runnable task) {
        WorkThread thread = new WorkThread(task);
        workThreads.add(thread);
        thread.start();
    }

    public synchronized boolean isOverMaxThreadCount() {
        return workThreads.size() >= maxThreadCount;
    }

    public synchronized List<WorkThread> getWorkThreads() {
        return new ArrayList<>(workThreads);
    }

    public synchronized int getThreadCount() {
        return workThreads.size();
    }

    public synchronized Runnable getExecutingTask(int index) {
        return index >= 0 && index < workThreads.size() ? workThreads.get(index).task : null;
    }

    /** 移出第 index 个工作线程（其任务已由调用方暂停或取消），空出的位置给排队任务 */
    public synchronized void removeWorkThread(int index) {
        if (index >= 0 && index < workThreads.size()) workThreads.remove(index).interrupt();
    }

    public synchronized Object[] getTasks() {
        return tasks.toArray();
    }

    public synchronized void remove(Runnable task) {
        tasks.remove(task);
    }

    public synchronized void removeAll(List<Runnable> list) {
        tasks.removeAll(list);
        for (int i = workThreads.size() - 1; i >= 0; i--) {
            if (list.contains(workThreads.get(i).task)) workThreads.remove(i).interrupt();
        }
    }

    /** 停止接收新任务，等待执行中的线程最多 msecDelay 毫秒，返回未执行的排队任务 */
    public List<Runnable> shutdown(int msecDelay) {
        List<Runnable> left;
        List<WorkThread> running;
        synchronized (this) {
            shutdown = true;
            left = new ArrayList<>(tasks);
            tasks.clear();
            running = new ArrayList<>(workThreads);
        }
        long end = System.currentTimeMillis() + Math.max(0, msecDelay);
        for (WorkThread t : running) {
            t.interrupt();
            long wait = end - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    t.join(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return left;
    }

    public synchronized boolean isShutdown() {
        return shutdown;
    }

    public synchronized boolean isTaskRunning() {
        return !workThreads.isEmpty();
    }

    /** A finished task keeps its slot (downloads run on in their SDK) until removeWorkThread/removeAll frees it. */
    private synchronized Runnable next(WorkThread thread) {
        while (workThreads.contains(thread) && !shutdown) {
            try {
                wait();
            } catch (InterruptedException e) {
                break;
            }
        }
        workThreads.remove(thread);
        if (!shutdown && !tasks.isEmpty() && workThreads.size() < maxThreadCount) startWorker(tasks.poll());
        return null;
    }

    public class WorkThread extends Thread {
        public volatile Runnable task;

        WorkThread(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            Runnable r = task;
            while (r != null) {
                try {
                    r.run();
                } catch (RuntimeException ignored) {
                }
                r = next(this);
            }
        }
    }
}
