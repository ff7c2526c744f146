/*
 * Builds the fixed list of excursions, each with an image code, a display name and a short
 * description. The list is made fresh on every call, and its order is the contract between
 * screens. ExcursionsActivity shows the names in this order and passes a tapped row's index plus
 * one on as the detail screen's number.
 */
package com.jalberex.surmaur.excursions;

import java.util.ArrayList;

/**
 * The district's excursions, in the order of ExcursionsDetailActivity's header images. Each
 * imgCode names the assets folder that holds its four pictures.
 */
public class ExcursionData {

    /**
     * Returns a new mutable list on each call, so callers may change it freely. With nine entries,
     * Renuka Ji sits at index 6 and is opened as number 7.
     */
    public ArrayList<ExcursionModel> getData1() {
        ArrayList<ExcursionModel> list = new ArrayList<>();
        list.add(new ExcursionModel("paonta", "Paonta Sahib",
                "A town on the bank of the Yamuna, known for its historic gurudwara. "
                        + "Pilgrims visit it all the year round."));
        list.add(new ExcursionModel("mahamaya", "Mahamaya Bala Sundari Temple",
                "A temple of the goddess at Trilokpur, near Kala Amb. "
                        + "It draws large fairs during the Navratras."));
        list.add(new ExcursionModel("bhagyani", "Bhagyani",
                "A temple on a hill near Paonta Sahib, with views over the Yamuna valley."));
        list.add(new ExcursionModel("chudeswar", "Chudeshwar",
                "The Churdhar peak, the highest in the outer Himalaya here, with the temple of "
                        + "Shirgul Maharaj at its top. The trek is open in summer."));
        list.add(new ExcursionModel("paudiwala", "Paudiwala Shiv Temple",
                "A Shiva temple near Nahan, visited most on Shivratri."));
        list.add(new ExcursionModel("bhureswar", "Bhureshwar Mahadev",
                "A Shiva temple on a ridge near Sarahan, looking out over the plains and the hills."));
        list.add(new ExcursionModel("renukaji", "Renuka Ji",
                "The largest natural lake of the state, with its temples, a wildlife park and "
                        + "boating. The Renuka Ji fair is held each November."));
        // Image codes are spelled as the asset folders are named, so codes such as "jaitk" and
        // "chudeswar" must not be changed to match the displayed names.
        list.add(new ExcursionModel("jaitk", "Jaitak Fort",
                "The ruins of a hill fort above Nahan, reached by a short climb."));
        list.add(new ExcursionModel("shivalik", "Shivalik Fossil Park",
                "A park at Suketi with life-size models of animals whose fossils were found in "
                        + "the Shivalik hills, and a museum of the fossils."));
        return list;
    }
}
