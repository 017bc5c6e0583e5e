/*
 * Accepts judging clients on the configured port and gives each connection its own serveClient
 * thread sharing one showOutput. globalData.setupInfo must be loaded before start, since its
 * address and port are read first.
 */
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class tcpServer extends Thread
{

    private showOutput output;

    tcpServer(showOutput output)
    {
        this.output = output;
    }

    @Override
    public void run()
    {
	Socket socket;
	serveClient client;
		
	output.printLn("Server Address : " + globalData.setupInfo.getServerName().toString());
	output.printLn("Port no : " + globalData.setupInfo.getPortNum());

	ServerSocket server_socket;
	try {
            // Backlog of 10 pending connections; the accept loop exits only through an
            // IOException, which ends the server thread.
            server_socket = new ServerSocket(globalData.setupInfo.getPortNum(), 10);
            output.printLn("Server waiting for client on port " + server_socket.getLocalPort());

            while(true) {
                socket = server_socket.accept();
                output.printLn("New connection accepted " + socket.getInetAddress() + ":" + socket.getPort());
                client = new serveClient( socket, output );
                client.start();
            }
	} catch (IOException e) {
            System.out.println(e);
        }
    }
}
