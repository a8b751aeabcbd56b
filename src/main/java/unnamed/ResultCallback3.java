package unnamed;

/**
 * 结果回调接口, 在 StatRequestTask.onPostExecute() 中被调用.
 * 
 */
public  interface ResultCallback3
{
    /**
     * Receives the response body, or null on non-200 status or error.
     */
    public void onResult(Object result);
}
