/*
 * Parses a hotel list reply with SAX into a HotelInfo, turning each hotel element, at any depth,
 * into a map of its attributes. Text and all other elements are ignored.
 */
package com.sysazo.zhs.saxxml;

import com.sysazo.zhs.domain.HotelInfo;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AndroidSaxXml {
	public static HotelInfo readHotels(InputStream in) throws SAXException {
		final HotelInfo info = new HotelInfo();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					if (qName.equals("hotel")) {
						HashMap<String, String> hotel = new HashMap<String, String>();
						for (int i = 0; i < attributes.getLength(); i++) {
							// Keys are the attributes' qualified names as written, which is what
							// rows read, such as name or price.
							hotel.put(attributes.getQName(i), attributes.getValue(i));
						}
						info.getHotels().add(hotel);
					}
				}
			});
		} catch (SAXException e) {
			throw e;
		} catch (Exception e) {
			// Parser setup and I/O failures are wrapped, so callers only have to handle
			// SAXException.
			throw new SAXException(e);
		}
		return info;
	}
}
