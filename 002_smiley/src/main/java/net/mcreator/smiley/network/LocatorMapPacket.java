/*
 * Sends the client a map update made of a centre, a range and a list of x/z markers, which handle
 * passes to ClientPacketDispatch.updateLocatorMap on the main thread. The field order on the wire
 * is fixed: the two centre ints, then the range, then the marker count, then each marker's x and
 * z.
 */
package net.mcreator.smiley.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class LocatorMapPacket {
	private final int centerX;
	private final int centerZ;
	private final int range;
	private final List<Marker> markers;

	public record Marker(int x, int z) {
	}

	public LocatorMapPacket(int centerX, int centerZ, int range, List<Marker> markers) {
		this.centerX = centerX;
		this.centerZ = centerZ;
		this.range = range;
		// List.copyOf takes an unmodifiable snapshot and throws on a null list or null element, so
		// later changes to the caller's list don't reach the packet.
		this.markers = List.copyOf(markers);
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeInt(centerX);
		buffer.writeInt(centerZ);
		buffer.m_130130_(range);
		// The count goes first so that decode knows how many pairs follow. For example, two
		// markers give a count of 2 followed by four ints.
		buffer.m_130130_(markers.size());
		for (Marker marker : markers) {
			buffer.writeInt(marker.x());
			buffer.writeInt(marker.z());
		}
	}

	public static LocatorMapPacket decode(FriendlyByteBuf buffer) {
		int centerX = buffer.readInt();
		int centerZ = buffer.readInt();
		int range = buffer.m_130242_();
		int size = buffer.m_130242_();
		// The list is sized from the count read off the wire. A count of zero gives an empty list
		// and the loop does not run.
		List<Marker> markers = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			markers.add(new Marker(buffer.readInt(), buffer.readInt()));
		}
		return new LocatorMapPacket(centerX, centerZ, range, markers);
	}

	public static void handle(LocatorMapPacket packet, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> ClientPacketDispatch.updateLocatorMap(packet.centerX, packet.centerZ, packet.range, packet.markers));
		context.setPacketHandled(true);
	}
}
