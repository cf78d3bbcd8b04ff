/*
 * Computes the first and last usable IPv4 host addresses of a network from its dotted network
 * address and subnet mask. calculateIP4Range first rejects masks that leave no usable host. It
 * then checks that the mask octets form one contiguous run of ones and derives the network and
 * broadcast octets. It returns them as a pair of strings, with the last octet moved inward by one
 * at each end. main only prints sample ranges.
 */
package ae.galdetor.arena.configurationManager.server.log;

import ae.galdetor.arena.common.util.SPair;

import java.util.regex.Pattern;

/*
 *  calculates the first and last usable IP address from a network address and subnet mask
 *
 * */

public class CalculateIPRange {
	
	/**
	 * LITERAL makes the dot match only a dot; as a plain regex it would match every character, and
	 * the split would yield no parts.
	 */
	protected static Pattern sIP4Pattern = Pattern.compile(".", Pattern.LITERAL);


	public static final SPair<String, String> calculateIP4Range(final String networkAddress, final String subnetMask) throws IllegalArgumentException{
		if( "255.255.255.254".equals( subnetMask ) || "255.255.255.255".equals( subnetMask ) ){
			throw new IllegalArgumentException("Subnet mask cannot be niether 255.255.255.255 nor 255.255.255.254");
		}
		if( "0.0.0.0".equals(subnetMask) || "0.0.0.0".equals(networkAddress) ){
			throw new IllegalArgumentException("Subnet or Network address cannot be 0.0.0.0");
		}
		
		final String[] ip = sIP4Pattern.split( networkAddress );
		final String[] mask = sIP4Pattern.split( subnetMask );
		// The assert runs only when assertions are enabled; otherwise an address with fewer than
		// four parts fails at the array index below. Non-numeric parts throw
		// NumberFormatException, which is itself an IllegalArgumentException.
		assert ip.length == 4 && mask.length == 4;
		
		final int[] ipInts = new int[ 4 ];
		final int[] maskInts = new int[ 4 ];
		boolean expectOnes = true;
		for ( int i = 0; i < 4; i++ ) {
			ipInts[ i ] = Integer.parseInt( ip[ i ] );
			maskInts[ i ] = Integer.parseInt( mask[ i ] );
			switch ( maskInts[ i ] ) {
				case 255:
					if ( !expectOnes ) {
						throw new IllegalArgumentException( "Illegal Subnetmask [" + subnetMask + "]" );
					}
					break;
				// 254 gets the same check as the other partial values below: allowed only as the
				// first octet that is not 255.
				case 254:
					if ( expectOnes ) {
						expectOnes = false;
						break;
					}
					throw new IllegalArgumentException( "Illegal Subnetmask [" + subnetMask + "]" );
				case 252:
					// falls through
				case 248:
					// falls through
				case 240:
					// falls through
				case 224:
					// falls through
				case 192:
					// falls through
				case 128:
					if ( expectOnes ) {
						expectOnes = false;
						break;
					}
					throw new IllegalArgumentException( "Illegal Subnetmask [" + subnetMask + "]" );
				case 0:
					expectOnes = false;
					break;
				default:
					throw new IllegalArgumentException( "Illegal Subnetmask [" + subnetMask + "]" );
					
			}
		}
		final int[] minInts = new int[ 4 ];
		final int[] maxInts = new int[ 4 ];
		for ( int i = 0; i < 4; i++ ) {
			minInts[ i ] = ipInts[ i ] & maskInts[ i ];
			switch ( maskInts[ i ] ) {
				case 0:
					maxInts[ i ] = 255;
					break;
				case 255:
					maxInts[ i ] = ipInts[ i ];
					break;
				default:
					// Adds all host bits to the network octet: with mask 128 and octet 75, min is
					// 75 & 128 = 0 and max is 255 + 0 - 128 = 127.
					maxInts[ i ] = 255 + minInts[ i ] - maskInts[ i ];
					break;
			}
		}

		String low = "";
		String high = "";
		for ( int i = 0; i < 3; i++ ) {
			low += minInts[ i ] + ".";
			high += maxInts[ i ] + ".";
		}
		low += (minInts[ 3 ] + 1); // exclude first
		high += (maxInts[ 3 ] - 1); // exclude last

		return ( new SPair<String, String>( low, high ) ); 
	}

	public static void main( String[] args ) {
		System.out.println( calculateIP4Range( "192.168.1.0", "255.255.255.0" ) );
		System.out.println( calculateIP4Range( "192.168.0.0", "255.255.128.0" ) );
		System.out.println( calculateIP4Range( "192.168.128.0", "255.255.128.0" ) );
		System.out.println( calculateIP4Range( "10.0.0.0", "255.0.0.0" ) );
		System.out.println( calculateIP4Range( "10.0.0.0", "255.255.0.0" ) );
		System.out.println( calculateIP4Range( "10.128.0.0", "255.255.0.0" ) );
		System.out.println( calculateIP4Range( "10.128.0.0", "255.128.0.0" ) );
		System.out.println( calculateIP4Range( "10.128.75.0", "255.255.255.128" ) );
		System.out.println( calculateIP4Range( "10.128.0.0", "255.240.0.0" ) );
		System.out.println( calculateIP4Range( "10.128.0.0", "255.248.0.0" ) );
		System.out.println( calculateIP4Range( "10.128.0.0", "255.252.0.0" ) );
		System.out.println( calculateIP4Range( "10.128.10.0", "255.255.255.252" ) );
		// This mask is refused at the top of calculateIP4Range, so the call throws instead of
		// printing.
		System.out.println( calculateIP4Range( "10.128.10.0", "255.255.255.254" ) );
	}

}
