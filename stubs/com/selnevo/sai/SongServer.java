/*
 * Each request runs on a pooled thread and each reply carries the file's length; stop(0) closes
 * without waiting for exchanges in progress.
 */
package com.selnevo.sai;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Stand-in for the songs' web server that Lists.domain_name names, which can't be had here: an HTTP
 * server on 127.0.0.1 at a free port that answers a GET with the bytes of the file under its folder
 * at the request's path, and 404 where there is none. The app's links reach it through the JVM's
 * proxy setting, http.proxyHost and http.proxyPort, which sends it the absolute URL.
 */
public class SongServer
{
	
	private HttpServer server;
	
	public SongServer(File folder) throws IOException
	{
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/",exchange ->
		{
			File file=new File(folder,exchange.getRequestURI().getPath());
			if(file.isFile())
			{
				exchange.sendResponseHeaders(200,file.length());
				try(OutputStream out=exchange.getResponseBody())
				{
					Files.copy(file.toPath(),out);
				}
			}
			else
			{
				exchange.sendResponseHeaders(404,-1);
			}
			exchange.close();
		});
		// SaveToSDTask opens two connections and reads only the second, so one thread would hang.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}
	
	public int getPort()
	{
		return server.getAddress().getPort();
	}
	
	public void stop()
	{
		server.stop(0);
	}
}
